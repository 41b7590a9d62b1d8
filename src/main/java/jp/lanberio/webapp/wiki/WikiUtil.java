/*
 * Static helpers for the wiki: a check on page word names, a text search over a directory's files
 * by file name and content, and a stack-trace formatter. The search runs downward: grep(dir)
 * filters the directory listing with ExtensionFilter for "txt", and grep(files) keeps each file
 * for which find(File) is true. find(File) tries the name, then the Shift_JIS content.
 * find(Reader) tests each line with find(String,String), which ignores case.
 */
package jp.lanberio.webapp.wiki;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;

import jp.lanberio.util.ExtensionFilter;
import jp.lanberio.util.WebUtil;

/**
 * WikiUtil
 */

public class WikiUtil
{
    private static final String SEP=File.separator;
    private static final int WIKI_NAME_MIN_LENGTH=1;

    /**
     * Wiki単語名として正しいかのチェックをします。
     * 1.単語名の長さが最低1以上であること。
     * 2.エスケープ記号など不正文字がないこと。
     * @param name 単語名
     * @return 正しければtrue。正しくなければfalse
     */
    public static boolean validWikiWordName(String name){

        if (name == null){
            return false;
        }

        if (name.length()<WIKI_NAME_MIN_LENGTH){
            return false;
        }

        // Backslash, slash and dot are refused, so a name such as a/b or Front.Page is invalid
        // while FrontPage passes.
        if(name.indexOf('\\')!=-1){
            return false;
        }

        if(name.indexOf('/')!=-1){
            return false;
        }

        if(name.indexOf('.')!=-1){
            return false;
        }

        return true;

    }

    /**
     * dirにあるファイルから、条件にあったものを返します。
     */
    public static File[] grep(File dir,String text) throws IOException{

        // Only entries accepted by ExtensionFilter for "txt" are searched, and the order of the
        // listing is kept in the result.
        ExtensionFilter filter=new ExtensionFilter("txt");
        File[] files=dir.listFiles(filter);
        return grep(files,text);
    }

    /**
     * filesの中から、textを含むファイルのリストを返します。
     * @param files 検索対象のファイルリスト
     * @param text 検索文字列
     * @return 条件に合ったファイル一覧
     */
    public static File[] grep(File[] files,String text){
        // Matches are collected in input order and returned as an array; with no match the array
        // is empty, not null.
        ArrayList list=new ArrayList();

        for(int i=0;i<files.length;i++){
            File file=files[i];
            if(find(file,text)) list.add(file);
        }

        return (File[])list.toArray(new File[0]);

    }

    /**
     * fileが条件に会うかを検索します。
     * 検索対象は、ファイル名と中身のテキストです。
     * @param file 検索対象のファイル
     * @param text 検索文字列
     * @return 条件にあう場合はtrue
     */
    public static boolean find(File file,String text){

        // A match in the file name alone is enough, so the content is opened only when the name
        // does not match.
        if(find(file.getName(),text)) return true;

        boolean flg=false;

        try{
            // Content is decoded as Shift_JIS; a read failure is printed and the file counts as
            // not matching.
            flg=find(new InputStreamReader(new FileInputStream(file),"Shift_JIS"),text);
        }catch(IOException ex){
            ex.printStackTrace();
        }

        return flg;
    }

    /**
     * readerの各行にtextを含む行があるかを検索します。
     */
    public static boolean find(Reader reader,String text) throws IOException{
        BufferedReader in=null;

        try{
            // The reader is wrapped before the empty-text check so the finally block closes it
            // even when the method returns early; closing the BufferedReader also closes the given
            // reader.
            in=new BufferedReader(reader);

            if(text == null || text.equals("")) return false;

            String str=null;
            while(true){
                // Lines are tested one by one and the scan stops at the first hit; reaching end of
                // input means no match.
                if((str=in.readLine())==null){
                    return false;
                }

                if(find(str,text)){
                    return true;
                }
            }

        }finally{
            if(in!=null) in.close();
        }

    }

    /**
     * 大文字小文字区別なしで検索します。
     */
    public static boolean find(String str,String text){
        // Delegates with ignore-case on, e.g. find("WikiPage","page") is true.
        return find(str,text,true);
    }


    public static boolean find(String str,String text,boolean flg){
        // Null or empty text never matches, which keeps an empty search from selecting every file.
        if(text == null || text.equals("")) return false;

        // ignore case
        if(flg){
            // Both sides are upper-cased before indexOf, so WIKIPAGE contains PAGE.
            if(str.toUpperCase().indexOf(text.toUpperCase())!=-1) return true;
            return false;
        }

        // with case
        if(str.indexOf(text)!=-1) return true;
        return false;

    }

    public static String getStackTrace(Throwable ex) throws IOException{

        StringWriter writer=new StringWriter();
        // The trace is captured into a string and then passed through WebUtil.addBrTag and
        // escapeSpace, in that order.
        ex.printStackTrace(new PrintWriter(writer));
        String str=writer.getBuffer().toString();
        str=WebUtil.addBrTag(str);
        str=WebUtil.escapeSpace(str);

        return str;
    }

}
