/*
 * Prepends a list of links to the page's headings. Each line starting with * or ** gets a numbered
 * anchor appended, and a link to that anchor goes into a list placed before the page text. The
 * first line starting with #NOSHORTCUT stops this: that line is dropped and the lines are returned
 * without the list.
 */
package jp.lanberio.webapp.wiki.tag;

import jp.lanberio.util.StringUtil;
import jp.lanberio.util.WebUtil;
import jp.lanberio.webapp.wiki.transform.DataTag;

/**
 * 見出しへのショートカットリンクをページの先頭に追加します。
 * "#NOSHORTCUT"の行があれば、その行を除くだけにします。
 */
public class ShortCutDataTag implements DataTag
{

    public String get(String pageData){
        StringBuffer buffer=new StringBuffer();
        String[] datas=StringUtil.split(pageData,"\n");

        int count=0;

        for(int i=0;i<datas.length;i++){
            // The first #NOSHORTCUT line ends the work at once, and the remaining lines are joined
            // back with newlines.
            if(fastIndex(datas[i],"#NOSHORTCUT")){
                datas=removeArray(datas,i);
                return StringUtil.join(datas,"\n");
            }
            // ** is tested before * because every ** line also starts with *; the marker is cut
            // off to form the link text.
            if(fastIndex(datas[i],"**")){
                // Anchor names i0, i1 and so on share one counter across both levels. For example,
                // *Intro followed by **Detail gives i0 and i1, with list lines written with the -
                // and -- markers that ULDataLine reads as list levels.
                String name="i"+count;
                buffer.append("--"+makeShortCutAnchorTag(name,datas[i].substring(2))+"\n");
                datas[i]=datas[i]+makeAnchorNameTag(name);
                count++;
            }else if(fastIndex(datas[i],"*")){
                String name="i"+count;
                buffer.append("-"+makeShortCutAnchorTag(name,datas[i].substring(1))+"\n");
                datas[i]=datas[i]+makeAnchorNameTag(name);
                count++;
            }
        }

        buffer.append(StringUtil.join(datas,"\n"));

        return buffer.toString();
    }

    private String[] removeArray(String[] src,int pos){
        String[] dest=new String[src.length-1];

        int index=0;
        for(int i=0;i<src.length;i++){
            if(i!=pos){
                dest[index]=src[i];
                index++;
            }
        }

        return dest;
    }
    /**
     * ショートカット用のアンカータグを生成します。
     * @param name ハッシュ名
     * @param text テキスト
     */
    private String makeShortCutAnchorTag(String name,String text){

        return "<a href=\""+WebUtil.getCurrentURL()+"?pid="+WebUtil.encodeURL(WebUtil.getCurrentPage())+"#"+name+"\">"+text+"</a>";
    }

    /**
     * リンク先となるアンカータグを生成します。
     */
    private String makeAnchorNameTag(String name){
        return "<a name=\""+name+"\"> </a>";
    }

    private static boolean fastIndex(String str,String keyword){
        int index=str.indexOf(keyword);
        return index==0?true:false;
    }
}
