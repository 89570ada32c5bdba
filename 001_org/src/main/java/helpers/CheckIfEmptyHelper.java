/*
 * Static null and zero-length checks for strings and lists; each combined check tests null first,
 * so length or size is only read from a non-null argument.
 */
package helpers;

import java.util.List;

public class CheckIfEmptyHelper {

    public static boolean isStringEmpty(String stringToCheck) {
        return stringToCheck.length() <= 0;
    }

    public static boolean isStringNull(String stringToCheck) {
        return stringToCheck == null;
    }

    public static boolean isStringNullOrEmpty(String StringToCheck) {
        return isStringNull(StringToCheck) || isStringEmpty(StringToCheck);
    }

    public static boolean isListEmpty(List listToCheck) {
        // A null list yields false here, which keeps null and empty distinct.
        return !islistNull(listToCheck) && listToCheck.size() <= 0;
    }

    public static boolean islistNull(List listToCheck) {
        return listToCheck == null;
    }

    public static boolean islistNullOrEmpty(List listToCheck) {
        return islistNull(listToCheck) || isListEmpty(listToCheck);
    }
}
