/*
 * Checks a passenger's name, identity document, nationality, gender and birthday in a fixed order
 * and stops at the first failure. Each failure marks the DataVeryResult as not passed and not to
 * execute, and most also set an error string resource. When no check fails, the only value set on
 * the result is the accepted name. The name checked is the English name, or the Chinese name when
 * the English one is empty and isFirstChCnStr returns 0.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonUtil;

import java.io.UnsupportedEncodingException;

public class GlobalPassengerValidator {

	public static DataVeryResult validatePassenger(PersonModel person,
			String source, BasicPassengerTypeEnum pasType, int checkMainlandFlag) {

		DataVeryResult mVeryResult = new DataVeryResult();
		String nameInLaw = person.nameEN;
		// Dereferenced without a null check once the name checks pass, so the person must carry a
		// card model.
		IDCardChildModel cardChildModel = person.idCardChildModel;
		// 英文名未录入时取中文名
		if (StringUtil.isEmpty(person.nameEN)) {

			// If this test does not return 0, nameInLaw stays the empty English name and fails the
			// empty-name check below.
			if (PersonUtil.isFirstChCnStr(person.nameCN) == 0) {

				nameInLaw = person.nameCN;

			}
		}
		// 输入的姓名为空
		if (StringUtil.isEmpty(nameInLaw)) {

			mVeryResult.setErrorInfo(R.string.gflight_error_empty_en_name);
			mVeryResult.setVarifyPass(false);
			mVeryResult.setShouldExcute(false);

		} else if (PersonUtil.isValidCN(nameInLaw) == 1) {

			mVeryResult.setErrorInfo(R.string.error_global_cn_name);
			mVeryResult.setVarifyPass(false);
			mVeryResult.setShouldExcute(false);

		} else if (nameInLaw.length() > 40) {

			mVeryResult.setErrorInfo(R.string.error_too_long_en_name);
			mVeryResult.setVarifyPass(false);
			mVeryResult.setShouldExcute(false);

		} else if (PersonUtil.isValidENType(nameInLaw) == 0) {

			mVeryResult.setErrorInfo(R.string.error_valide_en_name);
			mVeryResult.setVarifyPass(false);
			mVeryResult.setShouldExcute(false);

		} else if (PersonUtil.isValidEnForPassenger(nameInLaw) == 0) {

			mVeryResult.setErrorInfo(R.string.error_valide_en_name2);
			mVeryResult.setVarifyPass(false);
			mVeryResult.setShouldExcute(false);

		}

		else {

			// Recorded before the document checks, so the name is set even when a later check
			// fails.
			mVeryResult.setNameInLaw(nameInLaw);
			// 证件类型为空
			if (cardChildModel.iDCardType == 0) {

				mVeryResult.setErrorInfo(R.string.error_no_card_info);
				mVeryResult.setVarifyPass(false);
				mVeryResult.setShouldExcute(false);

			}
			// 证件号码为空
			else if (StringUtil.isEmpty(cardChildModel.iDCardNo)) {

				mVeryResult.setErrorInfo(R.string.gflight_error_no_card_info);
				mVeryResult.setVarifyPass(false);
				mVeryResult.setShouldExcute(false);

			} 
			// 国籍为空
			else if (StringUtil.isEmpty(person.nationality)) {

				mVeryResult.setErrorInfo(R.string.error_empty_nation);
				mVeryResult.setVarifyPass(false);
				mVeryResult.setShouldExcute(false);

			}
			else {

				// 按限制标志检查不允许的证件类型
				if (checkMainlandFlag > 0) {

					// Flag 1 rejects card type 22 and flag 2 rejects card type 10; zero, negative
					// or other flags skip this step.
					if(checkMainlandFlag == 1){
						if(cardChildModel.iDCardType == 22){
							 mVeryResult.setErrorInfo(R.string.special_mainland1);
							 mVeryResult.setVarifyPass(false);
							 mVeryResult.setShouldExcute(false);
							 return mVeryResult;
						}
					}else if(checkMainlandFlag == 2){
						if(cardChildModel.iDCardType == 10){
							 mVeryResult.setErrorInfo(R.string.special_mainland2);
							 mVeryResult.setVarifyPass(false);
							 mVeryResult.setShouldExcute(false);
							 return mVeryResult;
						}
					}

				}

				// 未选择性别
				if (person.gender == 2) {

					mVeryResult.setErrorInfo(R.string.error_choose_gender);
					mVeryResult.setVarifyPass(false);
					mVeryResult.setShouldExcute(false);

				}
				// 出生日期为空
				else if (PersonUtil.isBirthdayOrDateEmpty(person.birthday) == 0) {

					// Error text is set only when the application instance exists; the fail flags
					// are set in both cases.
					if (CtripBaseApplication.getInstance() != null) {

						mVeryResult.setErrorInfo(R.string.gflight_error_valid_birthday);

					}
					mVeryResult.setVarifyPass(false);
					mVeryResult.setShouldExcute(false);

				}
				else {

					// 儿童出生日期检验
					if (!StringUtil.isEmpty(source) && "checkDefault"
							.equalsIgnoreCase(source) && BasicPassengerTypeEnum.Child == pasType
							&& PersonUtil.isBirthdayOrDateEmpty(person.birthday) != 0
							&& DateUtil.compareDateStr(person.birthday,DateUtil.getCurrentDate(),2) <= 0L) {

						// Adds twelve to the first four characters as the year and keeps the rest,
						// so a birthday starting 2012 becomes a date starting 2024; if today is on
						// or after it, the child is rejected.
						String birthdayYear = person.birthday.substring(0, 4);
						String birthdayRemain = person.birthday.substring(4,
								person.birthday.length());									
						birthdayYear = String.valueOf(StringUtil
								.toInt(birthdayYear)
								+ 12);
						String validateDate = birthdayYear + birthdayRemain;
						if (DateUtil.compareDateStr(DateUtil.getCurrentDate(), validateDate,2) >= 0L){

							// Unlike the other failures, this one sets no error text.
							mVeryResult.setVarifyPass(false);
							mVeryResult.setShouldExcute(false);
							return mVeryResult;
						}

					}

					// Rejects a birthday that compareDateStr ranks after the current date.
					if (DateUtil.compareDateStr(person.birthday,DateUtil.getCurrentDate(),2) > 0L) {

						mVeryResult.setErrorInfo(R.string.error_valid_birthday);
						mVeryResult.setVarifyPass(false);
						mVeryResult.setShouldExcute(false);

					} else {

						try {
							// The limit is 20 bytes in GBK, where a Chinese character takes two
							// bytes, so eleven such characters already exceed it.
							if (cardChildModel.iDCardNo.getBytes("GBK").length > 20){

								mVeryResult.setErrorInfo(R.string.error_length_card_no);
								mVeryResult.setVarifyPass(false);
								mVeryResult.setShouldExcute(false);

								return mVeryResult;

							}
						} catch (UnsupportedEncodingException e) {

							// If GBK is unsupported the length check is skipped and validation
							// continues.
							e.printStackTrace();

						}

						// Last check: numbers that isEnAndNum rejects fail here.
						if (PersonUtil.isEnAndNum(cardChildModel.iDCardNo) == 0) {

							mVeryResult.setErrorInfo(R.string.error_person_only_num_letters);
							mVeryResult.setVarifyPass(false);
							mVeryResult.setShouldExcute(false);

						}

					}

				}

			}

		}

		return mVeryResult;
	}
}
