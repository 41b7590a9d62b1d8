/*
 * Converts a plain line: a leading ----, ** or * becomes an hr, h3 or h2 element around the rest
 * of the line, and any other line is output with a trailing <br>. It opens and closes no enclosing
 * block.
 */
package jp.lanberio.webapp.wiki.transform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 通常のデータを処理します。
 */
public class BasicDataLine implements DataLine
{
    private String keyword_;
    private String lineData_;
    private String dataHoldTag_;

    private String baseSpaces_="";

    private static final Map tagMap_;
    private static final String[] tags_;


    static{
        tagMap_=new HashMap();
        tagMap_.put("----","hr");
        tagMap_.put("**","h3");
        tagMap_.put("*","h2");

        // Keys are sorted longest first so that ** is tried before *, which would otherwise match
        // every h3 line.
        tags_=(String[])tagMap_.keySet().toArray(new String[0]);
        Arrays.sort(tags_,new DataLineComparator());

    }

    public void init(String lineData){

        for(int i=0;i<tags_.length;i++){

            String tempKey=tags_[i];

            if(fastIndex(lineData,tempKey)){
                keyword_=tempKey;
                lineData_=lineData.substring(keyword_.length());
                dataHoldTag_=(String)tagMap_.get(tempKey);
                break;
            }

        }

        // No prefix matched, so the whole line is kept and the empty tag selects the <br> form in
        // get. The null test relies on keyword_ still being unset, so each instance handles one
        // line.
        if(keyword_==null){
            keyword_="";
            lineData_=lineData;
            dataHoldTag_="";
        }
    }


    public String getKeyword(){
        return keyword_;
    }

    public String openTag(DataLine oldLine){
        return "";
    }

    public String closeTag(DataLine newLine){
        return "";
    }

    public String get(){
        if(dataHoldTag_.length()>0){
            // E.g. **Title gives <h3>Title</h3>.
            return new StringBuffer().append(baseSpaces_).append("<").append(dataHoldTag_).append(">").append(lineData_).append("</").append(dataHoldTag_).append(">\n").toString();
        }

        return new StringBuffer().append(baseSpaces_).append(lineData_).append("<br>\n").toString();
    }

    private static boolean fastIndex(String str,String keyword){
        int index=str.indexOf(keyword);
        return index==0?true:false;
    }
}
