/*
 * Numbered lists using +, ++ and +++ markers; ULDataLine's tag logic is reused with ol, and its
 * class check keeps ol and ul runs apart.
 */
package jp.lanberio.webapp.wiki.transform;

/**
 * ordered list の処理です。
 */
public class OLDataLine extends ULDataLine
{
    public void init(String lineData){
        outerHoldTag_="ol";

        if(lineData.indexOf("+++")==0){
            keyword_="+++";
            baseSpaces_="  ";
        } else if (lineData.indexOf("++")==0){
            keyword_="++";
            baseSpaces_=" ";
        }else{
            keyword_="+";
            baseSpaces_="";
        }

        lineData_=lineData.substring(getKeyword().length());
    }

}
