/*
 * Reads and writes single values in an app-private preferences file chosen by strName, one key per
 * call. Each save opens its own editor, puts one value and applies it, so saving several keys
 * takes several calls.
 */
package com.talvenia.tubukids.tubukids;

import android.content.Context;

/**
 * Saves and reads single values in a named preferences file.
 */
public class CommonSharedPreferences
{
    public static void savePreferencesBooleanData(Context context, String strName, String strKey, boolean bValue)
    {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read straight after this call already sees bValue.
        context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit().putBoolean(strKey, bValue).apply();
    }

    public static boolean getPreferencesBooleanData(Context context, String strName, String strKey, boolean bDefault)
    {
        // bDefault comes back when strKey has never been saved in that file.
        return context.getSharedPreferences(strName, Context.MODE_PRIVATE).getBoolean(strKey, bDefault);
    }

    public static void savePreferencesIntData(Context context, String strName, String strKey, int nValue)
    {
        context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit().putInt(strKey, nValue).apply();
    }

    public static void savePreferencesStringData(Context context, String strName, String strKey, String strValue)
    {
        context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit().putString(strKey, strValue).apply();
    }
}
