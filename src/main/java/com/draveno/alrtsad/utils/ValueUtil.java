/*
 * Gives null-or-empty checks for strings, lists and maps, and builds random letter-and-digit
 * strings.
 */
package com.draveno.alrtsad.utils;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class ValueUtil {

    public static boolean StringEmpty(String string){

        return string == null || string.isEmpty();
    }

    /**
     * True as soon as any argument is null or empty, stopping at the first; with no arguments the
     * loop never runs and the result is false.
     */
    public static boolean StringsEmpty(String ... strings){

        boolean data = false;

        for (String value : strings){

            if (StringEmpty(value)){
                data = true;
                break;
            }
        }

        return data;


    }

    public static boolean ListEmpty(List values){

        return values == null || values.isEmpty();
    }

    public static boolean MapEmpty(Map values){

        return values == null || values.isEmpty();
    }


    /**
     * Picks each character from the 62-letter alphabet above; nextInt(62) yields indices 0 to 61,
     * exactly its range. A length of 0 or less returns "".
     */
    public static String getRandomString(int length){

        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
