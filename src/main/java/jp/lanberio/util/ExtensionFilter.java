/*
 * A FileFilter that rejects directories and accepts a file only when the text after the last dot
 * in its name exactly equals a registered extension. The match is case-sensitive because it relies
 * on List.contains. The static helpers split names at the same last dot.
 */
package jp.lanberio.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * 拡張子Filter
 *
 */
public class ExtensionFilter implements FileFilter{
    /**
     * Holds extensions without a leading dot, e.g. "txt". Duplicates are kept but change nothing.
     */
    private List extenstions_;

    public ExtensionFilter() {
        extenstions_ = new ArrayList();
    }

    public ExtensionFilter(String ext) {
        extenstions_ = new ArrayList();
        addExtension(ext);
    }

    /**
     * 受け入れ可能な拡張子を追加します。
     * @param ext String
     */
    public void addExtension(String ext) {
        extenstions_.add(ext);
    }

    /**
     * ファイルが受け入れ可能化かどうか返します。ディレクトリの場合受け入れ不可です。
     * ファイルが拡張子を持っていないかった場合受け入れ不可です。
     * @param file File
     * @return boolean true:受け入れ可能 false:受け入れ不可
     */
    public boolean accept(File file) {
        if(file.isDirectory()) {
            return false;
        }

        // "archive.tar.gz" yields "gz". A name with no dot yields "", so it is accepted only if ""
        // was added.
        String ext = parseExtension(file.getName());
        return extenstions_.contains(ext);
    }

    /**
     * 拡張子を返します。
     * @param fileName String ファイル名
     * @return String
     */
    public static String parseExtension(String fileName) {
        int pos = fileName.lastIndexOf('.');
        String ext;
        if (pos != -1) {
            // "notes." gives "" and ".profile" gives "profile".
            ext = fileName.substring(pos + 1);
        } else {
            ext = "";
        }

        return ext;
    }

    /**
     * 拡張子を取り除いたファイル名を返します。
     * 拡張子が存在しない場合はそのままのファイル名を返します。
     * @param fileName String ファイル名
     * @return String 拡張子を除いたファイル名
     */
    public static String removeExtention(String fileName) {
        // "a.b.c" gives "a.b". ".profile" gives "", since its only dot is at index 0.
        int pos = fileName.lastIndexOf('.');
        if (pos == -1) {
            return fileName;
        }

        return fileName.substring(0, pos);
    }
}
