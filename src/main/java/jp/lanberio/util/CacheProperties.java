/*
 * Loads a properties file once and hands back the same loaded instance until the file's
 * modification time changes. Instances are kept in one static map keyed by absolute path and
 * shared by every caller, and getInstance is synchronized so the check, load and store run as one
 * step. getPropertyArray then reads numbered keys from a loaded instance.
 */
package jp.lanberio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * ファイルが変更されるまで読み込み結果を使い回すPropertiesです。
 */
public class CacheProperties extends Properties {
    private static final Map cache_ = new HashMap();

    private long lastModified_;

    /**
     * fileをencodingで読み込みます。同じファイルが変更されていなければ前回のインスタンスを返します。
     */
    public static synchronized CacheProperties getInstance(File file, String encoding) {
        CacheProperties properties = (CacheProperties) cache_.get(file.getAbsolutePath());
        // Reuse needs the stored time to equal the current one exactly, so any change of time,
        // even to an earlier one, reloads the file.
        if (properties != null && properties.lastModified_ == file.lastModified()) {
            return properties;
        }
        properties = new CacheProperties();
        properties.lastModified_ = file.lastModified();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), encoding)) {
            properties.load(reader);
        } catch (IOException ex) {
            // Read failures, a missing file included, surface unchecked with the path in the
            // message, and nothing is cached.
            throw new IllegalArgumentException(file + ": " + ex.getMessage(), ex);
        }
        cache_.put(file.getAbsolutePath(), properties);
        return properties;
    }

    /**
     * key.1, key.2, ... の値を番号順に返します。
     */
    public String[] getPropertyArray(String key) {
        ArrayList list = new ArrayList();
        // Counting stops at the first gap: with key.1 and key.3 but no key.2, only key.1's value
        // is returned.
        for (int i = 1; getProperty(key + "." + i) != null; i++) {
            list.add(getProperty(key + "." + i));
        }
        return (String[]) list.toArray(new String[0]);
    }
}
