/*
 * Serves both as the Room row and as the login JSON model, so renaming a field changes both the
 * table schema and the parse. id is the primary key, so UserDao.insertUsers with REPLACE
 * overwrites the row that has the same id. A different id adds a second row, which queryUser's
 * LIMIT 1 may or may not return. deleteAll clears every row.
 */
package com.belbevik.core.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The signed-in user, as the login answer gives it (field names are its JSON keys); one row in table user.
 */
@Entity(tableName = "user")
public class UserEntity {
    /**
     * Not autoGenerate, so the id from the answer is stored as given, and an unset id is 0.
     */
    @PrimaryKey
    private int id;
    /**
     * Session token from the login answer, stored in the same row as the profile fields.
     */
    private String token;
    private String username;
    private String nickname;
    private String phone;
    private String avatar;
    private String sex;
    private String birthday;
    private String sign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
