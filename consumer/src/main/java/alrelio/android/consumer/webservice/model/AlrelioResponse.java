/*
 * Wraps one typed payload with a message, a success flag, an optional map of extra values and an
 * offline marker; callers fill it through setters or, for locally produced data, through
 * createOfflineResponse, then read it back through the getters.
 */
package alrelio.android.consumer.webservice.model;

import java.util.HashMap;

public class AlrelioResponse<T>
{
    private T              data;
    private String         msg;

    private boolean        success;

    private HashMap<String, Object> supportingData;

    private boolean isOffline;
    public AlrelioResponse()
    {
        isOffline = false;
    }

    /**
     * Mutates and returns this same instance rather than a new one, so calls can be chained; msg
     * and supportingData keep whatever values they already had.
     */
    public AlrelioResponse<T> createOfflineResponse(T data)
    {
        this.data = data;
        isOffline = true;
        this.success = true;
        return this;
    }

    public T getData()
    {
        return data;
    }

    public String getMsg()
    {
        return msg;
    }

    public HashMap<String, Object> getSupportingData()
    {
        return supportingData;
    }

    public boolean isOffline()
    {
        return isOffline;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setOffline(boolean offline)
    {
        isOffline = offline;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public void setSupportingData(HashMap<String, Object> supportingData)
    {
        this.supportingData = supportingData;
    }
}
