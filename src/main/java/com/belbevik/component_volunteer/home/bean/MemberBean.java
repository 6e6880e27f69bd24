package com.belbevik.component_volunteer.home.bean;

/**
 * The member of the mobile home answer (data.member).
 */
public class MemberBean {
    private String id;
    private String name;
}
