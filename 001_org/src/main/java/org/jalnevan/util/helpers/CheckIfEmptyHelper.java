package org.jalnevan.util.helpers;

import java.util.List;

public class CheckIfEmptyHelper {

    /**
     * Is the current String is zero length
     * @param stringToCheck String to be checked
     * @return Boolean
     */
    public static boolean isStringEmpty(String stringToCheck) {
        // Throws NullPointerException on null; use isStringNullOrEmpty when null is possible.
        return stringToCheck.length() <= 0;
    }

    /**
     * Is the current String is null
     * @param stringToCheck String to be checked
     * @return Boolean
     */
    public static boolean isStringNull(String stringToCheck) {
        return stringToCheck == null;
    }

    /**
     * Is the current String is either zero length or is null
     * @param StringToCheck String to be checked
     * @return Boolean
     */
    public static boolean isStringNullOrEmpty(String StringToCheck) {
        // Null is tested first, so a null never reaches isStringEmpty.
        return isStringNull(StringToCheck) || isStringEmpty(StringToCheck);
    }

    /**
     * Is the current List is zero length
     * @param listToCheck List to be checked
     * @return Boolean
     */
    public static boolean isListEmpty(List listToCheck) {

        // A null list gives false here; only a non-null list of size zero counts as empty.
        return !islistNull(listToCheck) && listToCheck.size() <= 0;
    }

    /**
     * Is the current List is null
     * @param listToCheck List to be checked
     * @return Boolean
     */
    public static boolean islistNull(List listToCheck) {
        return listToCheck == null;
    }

    /**
     * Is the current List is either zero length or null
     * @param listToCheck List to be checked
     * @return Boolean
     */
    public static boolean islistNullOrEmpty(List listToCheck) {
        // islistNull covers null, so isListEmpty only decides for non-null lists.
        return islistNull(listToCheck) || isListEmpty(listToCheck);
    }
}
