package com.webank.normal.tools.secure;

import java.security.SecureRandom;

public class SecureRandomUtil {
    public static String randomLetters(int randomLength) {
        String ss = "";
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            StringBuffer RandomStringBuffer = new StringBuffer();
            for (int i = 0; i < randomLength; i++) {
                // nextInt() may be negative, so the remainder lies in -51..51 and abs folds it
                // into 0..51, an even split between the two cases.
                int rand = Math.abs(random.nextInt() % 52);
                // Values 26..51 map to 'a'..'z' (26 gives 97, 'a'); 0..25 map to 'A'..'Z' (0 gives
                // 65, 'A').
                if (rand >= 26) {
                    RandomStringBuffer.append((char) ((rand - 26) + 97));
                } else {
                    RandomStringBuffer.append((char) (rand + 65));
                }
            }
            ss = RandomStringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the generator cannot be created; a length of zero or less
        // also gives "".
        return ss;
    }

    public static int randomInt(int range) {
        int rand = 0;
        try {
            // The result is in 0..range-1; if getInstance or nextInt throws, for example when
            // range is not positive, the method returns 0.
            rand = SecureRandom.getInstance("SHA1PRNG").nextInt(range);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rand;
    }

    public static String randomDigits(int lengh) {
        String randString = "";
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < lengh; i++) {
                // Each digit is drawn from 0..9, so every draw appends exactly one character.
                randString = randString + new Integer(random.nextInt(10)).toString();
                // Stops once enough characters exist.
                if (randString.length() >= lengh) {
                    break;
                }
            }
            // The string already holds exactly lengh digits; a negative length makes substring
            // throw, and the method then returns the (empty) partial string.
            return randString.substring(0, lengh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return randString;
    }
}
