package com.eldaza.sychandroidapp.module.agreement.entity;

//协议信息
public class AgreementsResult {
    public String name;// 协议名称
    public String url;// 协议链接
    public String id;// 协议ID
}
