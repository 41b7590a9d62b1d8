/*
 * Converts a line of the form :term:description into a dt/dd pair inside a dl block. The block
 * opens on the first such line and closes before the next line of another kind.
 */
package jp.lanberio.webapp.wiki.transform;

import jp.lanberio.util.StringUtil;

/**
 * 定義リスト（DefinitionList）の処理です。
 */
public class DefinitionDataLine implements DataLine
{
    private String keyword_=":";
    private String lineData_;
    private String dataHoldTag_="";
    private String outerHoldTag_="dl";

    public void init(String lineData){

        // The leading : is dropped and the rest is split on :, so :HTML:markup gives
        // <dt>HTML</dt><dd>markup</dd>; cells after the second are ignored.
        String[] cells=StringUtil.split(lineData.substring(1),":");

        StringBuffer buf=new StringBuffer();

        if(cells.length>0){
            buf.append("<dt>"+cells[0]+"</dt>");
        }

        if(cells.length>1){
            buf.append("<dd>"+cells[1]+"</dd>");
        }

        lineData_=buf.toString();

    }

    public String getKeyword(){
        return keyword_;
    }

    public String openTag(DataLine oldLine){

        if(oldLine!=null && oldLine instanceof DefinitionDataLine){
            return "";
        }

        return new StringBuffer().append("<").append(outerHoldTag_).append(">\n").toString();
    }

    public String closeTag(DataLine newLine){
        // A null next line produces no closing tag here.
        if(newLine!=null && !(newLine instanceof DefinitionDataLine)){
            return new StringBuffer().append("</").append(outerHoldTag_).append(">\n").toString();
        }

        return "";
    }

    public String get(){
        return new StringBuffer().append(lineData_).append("\n").toString();
    }
}
