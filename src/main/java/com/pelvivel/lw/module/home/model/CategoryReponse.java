package com.pelvivel.lw.module.home.model;

import java.util.List;

/**
 * Body of the category list: {code, data:[CategoryBean]}. Also posted on the bus, empty when the
 * request failed.
 */
public class CategoryReponse {

    private List<CategoryBean> data;

    /**
     * An instance built in code rather than parsed returns null here.
     */
    public List<CategoryBean> getData() {
        return data;
    }
}
