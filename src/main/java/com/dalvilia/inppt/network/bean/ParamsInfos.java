package com.dalvilia.inppt.network.bean;

/** The third-party account fields a sign-in sends (authtype, union id, password, profile). */
public class ParamsInfos {
    public String authtype;
    public String authunionid;
    public String authpassword;
    public String authname;
    public String name;
    public String photo;
    public String sex;
    public String email;
    public String telephone;
    public String qq;
    public String weixin;
}
