/*
 * Converts a comma-separated line into one table row. A table element is opened before the first
 * such line and closed before a following line of another kind. init splits and formats the cells
 * once, and get wraps them in tr.
 */
package jp.lanberio.webapp.wiki.transform;

import java.util.ArrayList;

import jp.lanberio.util.StringUtil;

import org.apache.oro.text.perl.Perl5Util;
import org.apache.oro.text.regex.PatternMatcherInput;

/**
 * テーブル（table,td）の処理です。
 * ","区切りでデータを入れれば自動にテーブルが作成されます。
 * ">"でセンタリング表示、">>"で右よせ表示がされます。
 */
public class TableDataLine implements DataLine
{
    private String keyword_=",";
    private String lineData_;
    private String dataHoldTag_="tr";
    private String outerHoldTag_="table";

    // "\," はセル区切りとせず "," として扱う
    public void init(String lineData){
        ArrayList list=new ArrayList();

        Perl5Util util=new Perl5Util();
        PatternMatcherInput input=new PatternMatcherInput(lineData);
        // Each match is a run of non-comma characters in which a backslash-comma pair is kept, so
        // 1\,000,x yields the cell 1,000 first, then x.
        while(util.match("m!([^,](\\\\,)?)+|$!",input)){
            String s=util.group(0);
            s=s==null?"":StringUtil.replace(s,"\\,",",");
            list.add(s);
        }

        String[] cells=(String[])list.toArray(new String[list.size()]);

        StringBuffer buf=new StringBuffer();

        for(int i=0;i<cells.length;i++){
            buf.append("<td>"+makeCellContent(cells[i])+"</td>");
        }

        lineData_=buf.toString();
    }

    /**
     *
     * &gtがセルデータの最初にきている場合は<br>
     * センタリング表示、&gt;&gtはの場合は右寄せ表示にします。
     */
    private String makeCellContent(String cell){
        // Cells of fewer than two characters cannot carry a marker and are returned as they are.
        if(cell.length()<2) return cell;

        // Markers are in escaped form; the two-marker check must precede the single one, since
        // "&gt;&gt;" also starts with "&gt;".
        if(cell.indexOf("&gt;&gt;")==0){

            // 8 is the length of &gt;&gt;, so &gt;&gt;100 becomes <div align=right>100</div>.
            return "<div align=right>"+(cell.substring(8))+"</div>";

        }

        if(cell.indexOf("&gt;")==0){
             // 4 strips a single &gt;.
             return "<div align=center>"+(cell.substring(4))+"</div>";
        }

        return cell;
    }

    public String getKeyword(){
        return keyword_;
    }

    public String openTag(DataLine oldLine){

        if(oldLine!=null && oldLine instanceof TableDataLine){
            return "";
        }

        return new StringBuffer().append("<").append(outerHoldTag_).append(">\n").toString();
    }

    public String closeTag(DataLine newLine){
        // A null next line produces no closing tag here.
        if(newLine!=null && !(newLine instanceof TableDataLine)){
            return new StringBuffer().append("</").append(outerHoldTag_).append(">\n").toString();
        }

        return "";
    }

    public String get(){
        return new StringBuffer().append("<").append(dataHoldTag_).append(">").append(lineData_).append("</").append(dataHoldTag_).append(">\n").toString();
    }
}
