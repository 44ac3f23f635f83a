/*
 * Holds a comma-separated id string and a total count, and derives a page count from the ids at 15
 * ids per page.
 */
package cn.belbevia.comJob.model;

import java.io.Serializable;

public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Ids;
    private int TotalCount;

    public PageInfo() {
    }

    public String getIds() {
        return Ids;
    }

    public int getPageCount() {
        int pageCount = 0;
        if (Ids != null && Ids.length() != 0 && TotalCount != 0) {
            // Rounds up the id count to whole pages; TotalCount serves only as a zero check. For
            // 31 ids, (31 - 1) / 15 + 1 = 3; 15 ids give 1 and 16 give 2. split drops trailing
            // empty parts, so "1,2," counts as 2 ids.
            pageCount = (Ids.split(",").length - 1) / 15 + 1;
        }
        return pageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
