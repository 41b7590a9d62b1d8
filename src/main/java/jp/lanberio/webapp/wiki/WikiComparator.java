package jp.lanberio.webapp.wiki;

import java.util.Comparator;

/**
 * プラグインコンパレータークラスです。
 */
public abstract class WikiComparator implements Comparator{
    public static final String ASC="ASC";
    public static final String DESC="DESC";

    private String order_;

    /**
     * 初期化します。
     *
     * @param order 順番(ASC or DESC)
     */
    protected void init(String order){
        order_=order;
    }

    /**
     * 比較をします。
     * @param obj0 比較対象0
     * @param obj1 比較対象1
     * @return 比較結果
     */
    public int compare(Object obj0, Object obj1){
        // Any order other than exactly "ASC" sorts descending, and init must be called first or
        // order_ is null here.
        if(order_.equals(ASC)){
            return asc(obj0,obj1);
        }
        return desc(obj0,obj1);
    }

    protected abstract int asc(Object obj0, Object obj1);

    protected abstract int desc(Object obj0, Object obj1);

}
