/*
 * Plain field holder describing one service entry, with no behaviour of its own.
 */
package com.eldaza.sychandroidapp.module.main.entity;

public class GetServicesResult {

    public String name;
    public String descr;
    public String imageUrl;
    public int type;
    public String serviceUrl;
    public int orders;

}
