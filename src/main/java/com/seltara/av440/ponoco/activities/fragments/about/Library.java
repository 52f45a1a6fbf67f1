package com.seltara.av440.ponoco.activities.fragments.about;

/**
 * The type of AboutItem.library; libraries are listed as Person rows, so nothing sets it.
 */
public class Library {
}
