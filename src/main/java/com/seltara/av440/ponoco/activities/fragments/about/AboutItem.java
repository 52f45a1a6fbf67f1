/*
 * Row model for the about list: either a titled header, or a person entry whose isHeader stays
 * false and whose title stays null.
 */
package com.seltara.av440.ponoco.activities.fragments.about;

public class AboutItem {
    public String title;
    public boolean isHeader;

    public Person person;
    public Library library;

    public AboutItem(String title, boolean isHeader) {
        this.title = title;
        this.isHeader = isHeader;
    }

    public AboutItem(Person person) {
        this.person = person;
    }
}
