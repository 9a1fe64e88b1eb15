package com.lanrinor.entity;

public class ComicInfoWrapper
{
    public static boolean isValidComicType(int comicType)
    {
        // Inclusive range, so 100 and 300 are both valid, 99 and 301 are not.
        return 100 <= comicType && comicType <= 300;
    }
    
    public static boolean isSpecialComicType(int comicType)
    {
        // Type 8 is not in the valid range above, so callers test it separately.
        return comicType == 8;
    }
    
}
