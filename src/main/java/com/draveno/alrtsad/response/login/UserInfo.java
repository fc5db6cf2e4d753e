/*
 * Holds one user's account record: identity and profile strings, level, sex, login-type and state
 * ints, timestamps kept as strings, and password, salt and three token strings. Every setter
 * stores its argument as given and every getter returns it unchanged, so no hashing, trimming or
 * format check happens here.
 */
package com.draveno.alrtsad.response.login;

public class UserInfo {
    private String id;
    private String nickName;
    private String userName;
    /**
     * userLevel, sex, userLoginType and state are ints that read 0 when never set, so a 0 here
     * cannot tell an unset value from an explicit 0.
     */
    private int userLevel;
    /**
     * userPwd and salt are plain strings with no processing in this class; whatever form is passed
     * in, for example an already hashed value, is the form getUserPwd and getSalt return.
     */
    private String userPwd;
    private int sex;
    private String label;
    private String salt;
    private String userPhone;
    private int userLoginType; //用户登录类型
    /**
     * visitorToken, weixinToken and weiboToken are separate fields; each can be null on its own,
     * and nothing here chooses among them by userLoginType.
     */
    private String visitorToken;
    private String weixinToken;
    private String weiboToken;
    private String iconUrl;
    /**
     * createTime and updateTime are unparsed strings, so ordering them relies on their text;
     * nothing here keeps updateTime at or after createTime.
     */
    private String createTime;
    private String updateTime;
    private int state;
    private String operateType;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLoginType(int userLoginType) {
        this.userLoginType = userLoginType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setVisitorToken(String visitorToken) {
        this.visitorToken = visitorToken;
    }

    public void setWeiboToken(String weiboToken) {
        this.weiboToken = weiboToken;
    }

    public void setWeixinToken(String weixinToken) {
        this.weixinToken = weixinToken;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public int getSex() {
        return sex;
    }

    public String getLabel() {
        return label;
    }

    public String getSalt() {
        return salt;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserLoginType() {
        return userLoginType;
    }

    public String getVisitorToken() {
        return visitorToken;
    }

    public String getWeixinToken() {
        return weixinToken;
    }

    public String getWeiboToken() {
        return weiboToken;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getState() {
        return state;
    }

    public String getOperateType() {
        return operateType;
    }
}
