/*
 * Converts lines starting with -, -- or --- into items of nested unordered lists, and serves as
 * the base for OLDataLine through its protected fields. init records the marker, whose length is
 * the depth. openTag opens the levels this line adds over the previous line of the same class, and
 * closeTag closes the levels it has beyond the next one. get prints an li indented one space per
 * level below the first.
 */
package jp.lanberio.webapp.wiki.transform;

/**
 * unordered list の処理です。
 */
public class ULDataLine implements DataLine
{

    /**
     * Protected so that a subclass can set its own markers and outer tag in init.
     */
    protected String keyword_;
    protected String lineData_;
    protected String dataHoldTag_="li";
    protected String outerHoldTag_="ul";
    protected String baseSpaces_;


    public void init(String lineData){
        // Longer markers are tested first, since --- also starts with -- and -.
        if (lineData.indexOf("---")==0){
            keyword_="---";
            baseSpaces_="  ";
        } else if (lineData.indexOf("--")==0){
            keyword_="--";
            baseSpaces_=" ";
        }else{
            keyword_="-";
            baseSpaces_="";
        }

        lineData_=lineData.substring(getKeyword().length());
    }

    public String getKeyword(){
        return keyword_;
    }

    public String openTag(DataLine oldLine){

        // This uses getClass equality, not instanceof, so a UL line after an OL line, or the
        // reverse, is treated as a new list.
        if(oldLine!=null && oldLine.getClass()==getClass()){
            ULDataLine oldULLine=(ULDataLine)oldLine;

            // With at most three levels the difference ranges from -2 to 2, and a negative value
            // opens nothing because closing is left to the previous line's closeTag. For example,
            // - followed by --- gives 2 and prints an opening ul line with one space, then one
            // with two spaces.
            int depth=getKeyword().length()-oldULLine.getKeyword().length();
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

        // After a line that is not a list of this kind, or at the start, every level up to this one
        // is opened, e.g. "---" opens three lists.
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

        if(newLine!=null && newLine.getClass()==getClass()){

            // For example, --- followed by - gives 2 and closes the third and second levels; a
            // deeper next line gives a negative value and closes nothing.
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


        // Before a line that is not a list of this kind, or at the end, all levels down to the top
        // are closed.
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

    public String get(){
        // E.g. --item gives one space, then <li>item</li>.
        return new StringBuffer().append(baseSpaces_).append("<").append(dataHoldTag_).append(">").append(lineData_).append("</").append(dataHoldTag_).append(">\n").toString();
    }
}
