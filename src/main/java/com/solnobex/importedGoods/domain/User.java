/*
 * Holds one member's profile as Strings: login name and password, contact and bank details,
 * identity card, birthday and sex, invitation codes and inviter, membership rank, display name,
 * avatar and point total. Every instance field is part of the serialized form. The accessors pass
 * values through unchanged, with no format checks or defaults, so any field that is never set
 * stays null.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/*
 * 用户信息
 */
public class User implements Serializable {

	/**
	 * Fixed so that serialized User objects remain readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -7961710682345413995L;

	/**
	 * No equals or hashCode is defined, so two User objects with the same memberId are still
	 * different objects to collections.
	 */
	private String  memberId;// 主键

	private String  memberName;// 用户名称
	
	private String  password;// 密码
	
	private String  bankName;// 开户银行
	
	private String  bankNumber;// 银行账号
	
	private String  phone;// 电话
	
	private String  idCard;// 身份证号
	
	private String  qq;//qq号码
	
	private String  email;// 邮箱
	
	private String  mobile;// 手机号码
	
	/**
	 * Free text; this class does not restrict it to fixed values.
	 */
	private String  isPerson;//客户类型
	
	/**
	 * Held as text, with no date format enforced here.
	 */
	private String 	birthday;//出生日期
	
	private String  sex;//性別
	
	
	private String  invitationCode;// 邀请码
	
	private String  registInvitationCode;// 注册时填写的邀请码
	
	private String  inviterId;// 邀请人id
	
	/**
	 * Rank id and rank name are set separately, and nothing here keeps them in step.
	 */
	private String  memberRankId;// 用户会员等制ID
	
	private String  memberRankName;// 用户会员等制名称
	
	private String  factName;// 真实名称
	
	private String  headImg;// 用户头像

	/**
	 * Kept as text, so any arithmetic on points must parse it first.
	 */
	private String  totalPoints;//总积分
	
	
	
	/**
	 * The getters and setters below only read and write the matching fields.
	 */
	public String getBankName() {
		return bankName;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getFactName() {
		return factName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public String getInviterId() {
		return inviterId;
	}

	public String getIsPerson() {
		return isPerson;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemberRankId() {
		return memberRankId;
	}

	public String getMemberRankName() {
		return memberRankName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getQq() {
		return qq;
	}

	public String getRegistInvitationCode() {
		return registInvitationCode;
	}

	public String getSex() {
		return sex;
	}

	public String getTotalPoints() {
		return totalPoints;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFactName(String factName) {
		this.factName = factName;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public void setInviterId(String inviterId) {
		this.inviterId = inviterId;
	}

	public void setIsPerson(String isPerson) {
		this.isPerson = isPerson;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberRankId(String memberRankId) {
		this.memberRankId = memberRankId;
	}

	public void setMemberRankName(String memberRankName) {
		this.memberRankName = memberRankName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRegistInvitationCode(String registInvitationCode) {
		this.registInvitationCode = registInvitationCode;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTotalPoints(String totalPoints) {
		this.totalPoints = totalPoints;
	}

}
