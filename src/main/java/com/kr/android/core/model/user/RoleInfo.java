/*
 * A mutable bean of role fields, all strings except the two currency balances, which are longs.
 * The first five fields have both getters and setters. vipLevel, partyName and both balances have
 * setters only, so other code can write them but cannot read them back through this class.
 */
package com.kr.android.core.model.user;

/**
 * The game role the player is using, reported by the game and attached to pay, customer service
 * and tracking.
 */
public class RoleInfo {

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Levels are strings, so numeric comparison needs parsing first.
     */
    private String roleLevel;
    private String vipLevel;
    private String partyName;
    /**
     * 一级货币余额（如钻石）
     */
    private long balanceLevelOne;
    /**
     * 二级货币余额
     */
    private long balanceLevelTwo;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * A balance that is never set stays at the long default of 0.
     */
    public void setBalanceLevelOne(long balanceLevelOne) {
        this.balanceLevelOne = balanceLevelOne;
    }

    public void setBalanceLevelTwo(long balanceLevelTwo) {
        this.balanceLevelTwo = balanceLevelTwo;
    }
}
