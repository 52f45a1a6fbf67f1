/*
 * One credited person: the name shown as the row title, the link opened on tap, and the subtitle
 * text.
 */
package com.seltara.av440.ponoco.activities.fragments.about;

public class Person {
    public String firstAndLast;
    public String url;
    public String action;

    public Person(String firstAndLast, String url, String action) {
        this.firstAndLast = firstAndLast;
        this.url = url;
        this.action = action;
    }
}
