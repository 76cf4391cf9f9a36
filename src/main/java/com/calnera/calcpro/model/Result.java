/*
 * Bundles an evaluated expression: the input value, its display form, a list of DetailModel steps,
 * and the result as a string. Detail steps can be added after construction.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.exception.MyExceptionState;
import com.calnera.calcpro.exception.NumberException;

import java.util.List;

public class Result {
    private String value, resultValue;
    private String valueShow;
    /**
     * The reference is final, but the list it points to is the caller's and gets changed by
     * addDetail.
     */
    private final List<DetailModel> detail;

    /**
     * The result text comes from resultInf.getDataCalc(); any NumberException or MyExceptionState
     * it throws passes through, and no object is built.
     */
    public Result(String value, String valueShow, List<DetailModel> detail, ModelTypeNum resultInf) throws NumberException, MyExceptionState {
        this.value = value;
        this.detail = detail;
        this.valueShow = valueShow;
        resultValue = resultInf.getDataCalc();
    }

    public Result(String value, String valueShow, List<DetailModel> detail, String resultValue) {
        this.value = value;
        this.detail = detail;
        this.valueShow = valueShow;
        this.resultValue = resultValue;
    }

    public void addDetail(DetailModel model) {
        detail.add(model);
    }

    public void addDetail(List<DetailModel> list) {
        detail.addAll(list);
    }

    public List<DetailModel> getDetail() {
        return detail;
    }

    public String getResultValue() {
        return resultValue;
    }

    public String getValue() {
        return value;
    }

    public String getValueShow() {
        return valueShow;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueShow(String valueShow) {
        this.valueShow = valueShow;
    }
}
