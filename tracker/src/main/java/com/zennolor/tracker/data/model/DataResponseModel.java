package com.zennolor.tracker.data.model;

import java.util.List;

/**
 * A server answer: the error code and message of BaseResponseModel, plus a single result in
 * "data" or a list of results in "items".
 */
public class DataResponseModel<T> extends BaseResponseModel {

    private T data;

    private List<T> items;

    public T getData() {
        return data;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
