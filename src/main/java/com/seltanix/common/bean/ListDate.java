package com.seltanix.common.bean;

import java.util.List;

/**
 * One page of a paged list: its rows, the total row count and the page number.
 * E names the type of the page's summary, which the server may send with the rows.
 */
public class ListDate<T, E> {

    private List<T> rows;
    private int total;
    private int pageNumber;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

}
