package com.dalvilia.inppt.network.bean;

/** The account a sign-in service handed back, as sent to the server's login command 1090. */
public class ParamsInfos {
    public String authtype;
    public String authname;
    public String authpassword;
    public String authunionid;
    public String name;
    public String sex;
    public String qq;
    public String telephone;
    public String weixin;
    public String email;
    public String photo;
}
