package jp.lanberio.util;

import java.util.ArrayList;
import java.util.List;

/**
 * ページ表示用オブジェクト
 */
public class PageList{
    /**
     * データリスト
     */
    private List list_;

    /**
     * 表示開始位置
     */
    private int position_;

    /**
     * 表示データの最大数
     */
    private int max_;

    /**
     * 総データ数
     */
    private int total_;


    /**
     * コンストラクタ
     */
    public PageList() {
        list_ = new ArrayList();
    }

    /**
     * Dataを追加します。
     * @param data Object
     */
    public void addData(Object data) {
        list_.add(data);
    }

    /**
     * 表示データの最大数を返します。
     * @return int
     */
    public int getMax() {
        return max_;
    }

    /**
     * 表示開始場所を返します。
     * @return int
     */
    public int getPosition() {
        return position_;
    }

    /**
     * 全ての総データ数を返します。
     * @return int
     */
    public int getTotal() {
        return total_;
    }

    /**
     * 表示データの最大数を設定します。
     * @param max int
     */
    public void setMax(int max) {
        max_ = max;
    }

    /**
     * 表示開始位置を設定します。
     * @param position int
     */
    public void setPosition(int position) {
        position_ = position;
    }

    /**
     * 全ての総データ数を設定します。
     * @param total int
     */
    public void setTotal(int total) {
        total_ = total;
    }

    /**
     * リストのサイズを返します。
     * @return int
     */
    public int size() {
        return list_.size();
    }

    /**
     * 次のデータが存在するかを返します。
     * @return boolean
     */
    public boolean isNext() {
        // True when a page starts after this one, e.g. position 20, max 10, total 35 gives 30 <
        // 35.
        return (position_ + max_) < total_;
    }

    /**
     * 次のデータの表示位置を返します。
     * @return int
     */
    public int getNextPosition() {
        if (isNext() == false) {
            // -1 signals there is no next page.
            return -1;
        }

        return position_ + max_;
    }

    /**
     * 前のデータが存在するかを返します。
     * @return boolean
     */
    public boolean isPrev() {
        // Any non-zero position counts as having a previous page when there is data, even if
        // position is beyond total.
        if (total_ != 0 && position_ != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 前のデータの表示位置を返します。
     * @return int
     */
    public int getPrevPosition() {
        if (isPrev() == false) {
            return -1;
        }

        // Clamped at 0 so a start like position 5 with max 10 goes back to 0, not -5.
        int prevPos = position_ - max_;
        return prevPos > 0 ? prevPos : 0;
    }

    /**
     * データを配列で返します。
     * @return Object[] データ配列
     */
    public Object[] getData() {
        // Returns a new array each call; changes to it do not touch the list.
        return list_.toArray(new Object[0]);
    }

    /**
     * 指定した場所のデータを返します。
     * @param index int
     * @return Object
     */
    public Object getData(int index) {
        return list_.get(index);
    }

    /**
     * 表示用文字列を返します。
     * @return String
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append("[size=" + list_.size() + "]");
        buffer.append("[position=" + position_ + "]");
        buffer.append("[max=" + max_ + "]");
        buffer.append("[total=" + total_ + "]");
        buffer.append("]");

        return buffer.toString();
    }
}
