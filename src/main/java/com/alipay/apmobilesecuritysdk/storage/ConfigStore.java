/*
 * Stores string values encrypted with the key from CryptoUtils.getKey in two places. The first is
 * single entries in shared preferences through SharedPrefsHelper. The second is one JSON object
 * per store key, which writeConfigValue puts in a system property and, when external storage is
 * available, in a file under the external storage directory. readEncryptedValue decrypts one
 * shared-preferences entry, and readConfigValue loads the JSON text for the store key through
 * ConfigLoader, picks the item and decrypts it. The two JSON-based methods hold the ConfigStore
 * class lock, so they do not run at once. Every method swallows failures and returns null or
 * writes nothing.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import com.alipay.sdk.security.crypto.CryptoUtils;
import com.alipay.sdk.storage.ConfigLoader;
import com.alipay.sdk.storage.DirectoryResolver;
import com.alipay.sdk.storage.SharedPrefsHelper;
import com.alipay.sdk.util.crypto.StringUtils2;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore
{
    /**
     * Returns null when the context is null, either key is blank, the stored entry is blank, or
     * decryption throws. A missing entry comes back as the supplied default and takes the blank
     * path.
     */
    public static String readEncryptedValue(Context context, String storeKey, String itemKey)
    {
        String configValue = null;
        if (context != null && !StringUtils2.isBlank(storeKey) && !StringUtils2.isBlank(itemKey))
        {
            try
            {
                String encryptedValue = SharedPrefsHelper.getString2(context, storeKey, itemKey, "");
                if (StringUtils2.isBlank(encryptedValue))
                {
                    return null;
                }

                String decodeKey = CryptoUtils.getKey();
                configValue = CryptoUtils.decrypt(decodeKey, encryptedValue);
            }
            catch (Throwable throwable)
            {
            }
        }
        return configValue;
    }

    /**
     * Shares the class lock with writeConfigValue, so a read never runs between that method's load
     * and its write.
     */
    public static String readConfigValue(String storeKey, String itemKey)
    {
        synchronized (ConfigStore.class)
        {
            String configValue = null;
            String encryptedValue = null;
            String decodeKey = null;
            if (StringUtils2.isBlank(storeKey) || StringUtils2.isBlank(itemKey))
            {
                return null;
            }

            try
            {
                encryptedValue = ConfigLoader.loadConfig(storeKey);
                if (StringUtils2.isBlank(encryptedValue))
                {
                    return null;
                }

                JSONObject jsonConfig = new JSONObject(encryptedValue);
                // getString throws when itemKey is absent from the object, and the catch below
                // turns that into a null result, the same as a blank entry.
                encryptedValue = jsonConfig.getString(itemKey);
                if (StringUtils2.isBlank(encryptedValue))
                {
                    return null;
                }

                decodeKey = CryptoUtils.getKey();
                configValue = CryptoUtils.decrypt(decodeKey, encryptedValue);
            }
            catch (Throwable throwable)
            {
            }

            return configValue;
        }
    }

    /**
     * Each call stores one item: the encrypted value goes into a single-entry map that
     * SharedPrefsHelper writes under storeKey. A null context or a blank key is a silent no-op, as
     * is any exception from encryption or storage.
     */
    public static void writeEncryptedValue(Context context, String storeKey, String itemKey, String value)
    {
        if (StringUtils2.isBlank(storeKey) || StringUtils2.isBlank(itemKey) || context == null)
        {
            return;
        }

        try
        {
            String secretKey = CryptoUtils.getKey();
            String encryptedValue = CryptoUtils.encrypt(secretKey, value);
            Map<String, String> map = new HashMap<String, String>();
            map.put(itemKey, encryptedValue);
            SharedPrefsHelper.putStrings(context, storeKey, map);
        }
        catch (Throwable throwable)
        {
        }
    }

    public static void writeConfigValue(String storeKey, String itemKey, String value)
    {
        synchronized (ConfigStore.class)
        {
            if (StringUtils2.isBlank(storeKey) || StringUtils2.isBlank(itemKey))
            {
                return;
            }

            try
            {
                JSONObject jsonConfig = null;
                File file = null;

                // This is a read-merge-write: loading the existing JSON first keeps items written
                // earlier under other item keys. Text that does not parse is replaced by an empty
                // object, which discards those earlier items.
                String originalValue = ConfigLoader.loadConfig(storeKey);
                jsonConfig = new JSONObject();
                if (StringUtils2.isNotBlank(originalValue))
                {
                    try
                    {
                        jsonConfig = new JSONObject(originalValue);
                    }
                    catch (Exception e)
                    {
                        jsonConfig = new JSONObject();
                    }
                }

                String basicConfig = CryptoUtils.getKey();
                String encryptedValue = CryptoUtils.encrypt(basicConfig, value);
                // put replaces any earlier value under the same itemKey, so writing an item twice
                // keeps only the latest encrypted value.
                jsonConfig.put(itemKey, encryptedValue);
                String mergedConfig = jsonConfig.toString();
                try
                {
                    // Keeps the merged JSON in the system property under the store key; a failure
                    // here must not stop the file step below.
                    System.setProperty(storeKey, mergedConfig);
                }
                catch (Throwable throwable)
                {
                }

                // The file is overwritten whole with the merged JSON at .SystemConfig/storeKey
                // under the external storage root; for example, storeKey "abc" writes
                // .SystemConfig/abc.
                if (DirectoryResolver.isExternalStorageAvailable())
                {
                    String relativePath = ".SystemConfig" + File.separator + storeKey;
                    try
                    {
                        if (DirectoryResolver.isExternalStorageAvailable())
                        {
                            file = new File(Environment.getExternalStorageDirectory(), relativePath);
                            // If the directory cannot be created, the FileWriter throws and the
                            // catch skips the file write, while the system property set above is
                            // kept.
                            file.getParentFile().mkdirs();
                            FileWriter writer = new FileWriter(file);
                            writer.write(mergedConfig);
                            writer.close();
                        }
                    }
                    catch (Exception e)
                    {
                        //ignore exception
                    }
                }
            }
            catch (Throwable throwable)
            {
            }

            return;
        }
    }
}
