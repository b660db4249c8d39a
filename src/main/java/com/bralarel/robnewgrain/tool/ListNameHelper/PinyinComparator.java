/*
 * Orders SortModel entries by getSortLetters through a rank, "@" as 0, "#" as 2 and anything else
 * as 1; only when ranks are equal does plain string order decide.
 */
package com.bralarel.robnewgrain.tool.ListNameHelper;

import java.util.Comparator;

/**
 * 按首字母排序："@" 在最前，"#"（非字母开头的名字）在最后，其余按 A-Z。
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        int rank1 = rank(o1.getSortLetters());
        int rank2 = rank(o2.getSortLetters());
        if (rank1 != rank2) {
            return rank1 - rank2;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }

    private int rank(String letter) {
        if (letter.equals("@")) {
            return 0;
        }
        return letter.equals("#") ? 2 : 1;
    }
}
