/*
 * Converts quoted lines, marked with one to three escaped > signs, into nested blockquote
 * elements. init stores the level as an unescaped keyword whose length is the depth. openTag
 * compares this depth with the previous line's to open the levels still missing, and closeTag
 * compares it with the next line's to close the levels left behind. get prints the text indented
 * one space per level below the first, with a trailing <br>.
 */
package jp.lanberio.webapp.wiki.transform;

/**
 * 引用（blockquote）の処理です。
 */
public class BlockquoteDataLine implements DataLine
{
    private String keyword_;
    private String lineData_;
    private String dataHoldTag_="";
    private String outerHoldTag_="blockquote";
    private String baseSpaces_;



    public void init(String lineData){
        int length=0;

        // The check is on escaped text: each "&gt;" is 4 characters, so ">>>" is 12, ">>" 8 and
        // ">" 4 to strip.
        if(lineData.indexOf("&gt;&gt;&gt;")==0){
            // keyword_ holds plain > signs rather than the escaped text, so its length, 1 to 3, is
            // the nesting depth used by openTag and closeTag.
            keyword_=">>>";
            baseSpaces_="  ";
            length=12;
        }else if(lineData.indexOf("&gt;&gt;")==0){
            keyword_=">>";
            baseSpaces_=" ";
            length=8;
        }else{
            // Any other line is taken as one level deep; the caller is expected to pass lines
            // starting with "&gt;".
            keyword_=">";
            baseSpaces_="";
            length=4;
        }

        lineData_=lineData.substring(length);
    }


    public String getKeyword(){
        return keyword_;
    }

    public String openTag(DataLine oldLine){

        // After another quote line, only the deeper levels are opened; an equal or shallower line
        // opens nothing, because closing is left to the previous line's closeTag.
        if(oldLine!=null && oldLine instanceof BlockquoteDataLine){

            BlockquoteDataLine oldBlockquoteLine=(BlockquoteDataLine)oldLine;

            // With three levels the difference is at most 2. For example, > followed by >>> gives
            // 2 and outputs the second and third blockquote openings.
            int depth=getKeyword().length()-oldBlockquoteLine.getKeyword().length();
            switch(depth){
                case 0:
                    return "";
                case 1:
                    return new StringBuffer().append(baseSpaces_).append("<").append(outerHoldTag_).append(">\n").toString();
                case 2:
                    return new StringBuffer().append(" <").append(outerHoldTag_).append(">\n").append(baseSpaces_).append("<").append(outerHoldTag_).append(">\n").toString();
                default:
                    return "";
            }
        }

        // At the start of a quote, every level down to this one is opened.
        int depth=getKeyword().length();

        switch(depth){
            case 1:
                return new StringBuffer().append(baseSpaces_).append("<").append(outerHoldTag_).append(">\n").toString();
            case 2:
                return new StringBuffer().append("<").append(outerHoldTag_).append(">\n").append(baseSpaces_).append("<").append(outerHoldTag_).append(">\n").toString();
            case 3:
                return new StringBuffer().append("<").append(outerHoldTag_).append(">\n").append(" <").append(outerHoldTag_).append(">\n").append(baseSpaces_).append("<").append(outerHoldTag_).append(">\n").toString();
            default:
                return "";
        }


    }

    private String getBaseSpaces(int spaceNum){
        StringBuffer buf=new StringBuffer();
        for(int i=0;i<spaceNum;i++){
            buf.append(" ");
        }
        return buf.toString();
    }

    public String closeTag(DataLine newLine){

        // When the next line is also a quote, only the levels it does not share are closed, so >>>
        // followed by > closes two; a deeper next line closes nothing.
        if(newLine!=null && newLine instanceof BlockquoteDataLine){

            int depth=getKeyword().length()-newLine.getKeyword().length();

            switch(depth){
                case 0:
                    return "";
                case 1:
                    return new StringBuffer().append(baseSpaces_).append("</").append(outerHoldTag_).append(">\n").toString();
                case 2:
                    return new StringBuffer().append(baseSpaces_).append("</").append(outerHoldTag_).append(">\n").append(" </").append(outerHoldTag_).append(">\n").toString();
                default:
                    return "";
            }
        }

        // Otherwise, including a null next line, all levels are closed, innermost first.
        int depth=getKeyword().length();
        switch(depth){
            case 1:
                return new StringBuffer().append(baseSpaces_).append("</").append(outerHoldTag_).append(">\n").toString();
            case 2:
                return new StringBuffer().append(baseSpaces_).append("</").append(outerHoldTag_).append(">\n").append("</").append(outerHoldTag_).append(">\n").toString();
            case 3:
                return new StringBuffer().append(baseSpaces_).append("</").append(outerHoldTag_).append(">\n").append(" </").append(outerHoldTag_).append(">\n").append("</").append(outerHoldTag_).append(">\n").toString();
            default:
                return "";
        }

    }

    /**
     * Quote lines keep their line breaks as <br>, unlike list items.
     */
    public String get(){
        return new StringBuffer().append(baseSpaces_).append(lineData_).append("<br>\n").toString();
    }

}
