/*
 * Holds the status code, message, city and ts fields shared by every response type below.
 */
package com.valritix.tv.data;

import java.io.Serializable;

/**
 * 基础数据类
 * 
 */
public class BaseData implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int code;
    public String msg;
    public String city;
    public String ts;
    
    public boolean isSucceeded()
    {
        // Only code 200 succeeds; an absent code stays 0 and fails.
        return this.code == 200;
    }
    
    public void updateData()
    {
    }
}
