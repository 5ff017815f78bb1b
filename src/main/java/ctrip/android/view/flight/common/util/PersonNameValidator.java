/*
 * Checks a passenger's name fields and returns a PersonVeryResult with a valid flag, an error
 * message resource id and the field to highlight. validatePersonName first requires an ID card
 * type, then chooses between the Chinese and English name rules. Card types 1 and 24 force the
 * Chinese rules; otherwise the caller's selected input type decides. The Chinese path checks the
 * characters through FlightPackageHelper and then the GBK byte length, and the English path checks
 * the last and first names one after the other. Checks stop at the first failure, and a valid
 * result carries error id -1.
 */
package ctrip.android.view.flight.common.util;

import ctrip.android.view.flight.common.view.PersonEditViewForFlightV2;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.person.PersonVeryResult;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 乘机人姓名校验
 */
public class PersonNameValidator {

    /**
     * 校验乘机人姓名
     */
    public static PersonVeryResult validatePersonName(PersonModel currentPerson, PersonEditViewForFlightV2.NameInputType selectNameType){
        // The result starts invalid, so every early return carries false; only the end of the
        // method sets it to true.
        PersonVeryResult result = new PersonVeryResult();
        result.setValid(false);
        //1 检查证件类型
        if (currentPerson.idCardChildModel == null || currentPerson.idCardChildModel.iDCardType == 0) {
            result.setErrorMsgId(R.string.error_no_card_info1);
            result.setHighLightType(PersonVeryResult.HighLightType.CARD_TYPE);
            return result;
        }
        // 2 检查国际信息是否填写
        PersonEditViewForFlightV2.NameInputType nameInputType;
        // Card types 1 and 24 always use the Chinese rules, whatever selectNameType says.
        if (currentPerson.idCardChildModel.iDCardType == 1
                || currentPerson.idCardChildModel.iDCardType == 24) {
            nameInputType = PersonEditViewForFlightV2.NameInputType.CHN;
        } else {
            nameInputType = selectNameType;
        }
        // When the card type is neither 1 nor 24, selectNameType must not be null, since equals is
        // called on it.
        if (nameInputType.equals(PersonEditViewForFlightV2.NameInputType.CHN)) {
            if(StringUtil.isEmpty(currentPerson.nameCN)){
                result.setErrorMsgId(R.string.error_empty_name1);
                result.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
                return result;
            }
            // validateChineseName sets no highlight, so CN_NAME is added here when it fails.
            result = validateChineseName(currentPerson);
            if(!result.isValid()){
                result.setHighLightType(PersonVeryResult.HighLightType.CN_NAME);
                return result;
            }
        } else {
            // When both names are empty, a missing last name is reported; when only one is empty,
            // the per-name check below reports that one.
            if (StringUtil.isEmpty(currentPerson.lastName)
                    && StringUtil.isEmpty(currentPerson.firstName)) {
                result.setErrorMsgId(R.string.myctrip_input_last_name);
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
                return result;
            }
            String lastName = currentPerson.lastName;
            String firstName = currentPerson.firstName;
            // The last name is checked first, so when both are bad only the last-name error is
            // returned.
            result = validateEnglishName(lastName, false);
            if(!result.isValid()){
                return result;
            }
            result = validateEnglishName(firstName, true);
            if(!result.isValid()){
                return result;
            }
        }
        // Both paths reach here with an already valid result; this sets the flag and error id
        // again and keeps any FinalNameType the Chinese check set.
        result.setValid(true);
        result.setErrorMsgId(-1);
        return result;
    }
    /**
     * 判断英文姓名是否符合规则
     */
    private static boolean isValidEnglishName(String name){
        // Any name made only of letters also passes the first pattern, so this accepts any
        // non-empty mix of ASCII letters and whitespace: "Mary Ann" passes, while "O'Neil" and an
        // empty name fail.
        boolean hasValidChar = false;
        boolean hasValidChar2 = false;
        if (!StringUtil.isEmpty(name)) {
            Pattern p_letters = Pattern.compile("[^a-zA-Z\\s]+");
            Matcher m_letters = p_letters.matcher(name);
            hasValidChar = !m_letters.find();
        }
        if (!StringUtil.isEmpty(name)) {
            Pattern p_letters2 = Pattern.compile("[^a-zA-Z]+");
            Matcher m_letters2 = p_letters2.matcher(name);
            hasValidChar2 = !m_letters2.find();
        }
        if (!hasValidChar && !hasValidChar2) {
            return false;
        }
        return true;
    }

    /**
     * 判断英文姓名是否符合规则
     */
    private static boolean isLettersOnly(String name){
        // Last names may not contain spaces: "Van Dyk" fails here but would pass
        // isValidEnglishName.
        if (!StringUtil.isEmpty(name)) {
            Pattern p_letters = Pattern.compile("[^a-zA-Z]+");
            Matcher m_letters = p_letters.matcher(name);
            return !m_letters.find();
        }
        return false;
    }

    /**
     * 校验英文姓名
     */
    private static PersonVeryResult validateEnglishName(String name,boolean isFirst){
        PersonVeryResult result = new PersonVeryResult();
        result.setValid(false);
        // The order of checks is empty, then longer than 40 characters, then the character rules;
        // only the first failure is reported, with the highlight on the name being checked.
        if (StringUtil.isEmpty(name)) {
            if (isFirst){
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
                result.setErrorMsgId(R.string.myctrip_input_first_name);
            }else{
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
                result.setErrorMsgId(R.string.myctrip_input_last_name);
            }
        }else if (name.length() > 40) {
            if (isFirst){
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
                result.setErrorMsgId(R.string.myctrip_first_name_too_long);
            }else{
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
                result.setErrorMsgId(R.string.myctrip_last_name_too_long);
            }
        }else if ((isFirst && !isValidEnglishName(name))
                || (!isFirst && !isLettersOnly(name))) {
            result.setErrorMsgId(R.string.myctrip_input_right_en_name2);
            if (isFirst){
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_F);
            }else{
                result.setHighLightType(PersonVeryResult.HighLightType.E_NAME_L);
            }
        }else {
            result.setValid(true);
            result.setErrorMsgId(-1);
        }
        return result;
    }

    /**
     * 校验中文姓名
     */
    private static PersonVeryResult validateChineseName(PersonModel currentPerson){
        PersonVeryResult result = new PersonVeryResult();
        result.setValid(false);
        String chinesename = currentPerson.nameCN;
        int currType = currentPerson.idCardChildModel.iDCardType;
        // A result of 0 from matchesChineseName counts as no match, and the message then depends
        // on whether the name contains a digit.
        if (FlightPackageHelper.matchesChineseName(chinesename)==0) {
            if (FlightPackageHelper.containsDigit(chinesename)) {
                result.setErrorMsgId(R.string.flight_cn_name_error);
                return result;
            } else {
                result.setErrorMsgId(R.string.flight_cn_name_error2);
                return result;
            }
        }
        try {
            // Length is measured in GBK bytes after removing spaces, and a Chinese character takes
            // two bytes. One character gives 2 bytes and fails, two give 4 and pass, 14 give 28
            // and pass, and 15 give 30 and exceed 29.
            if (chinesename.replace(" ", "").getBytes("GBK").length < 4) {
                result.setErrorMsgId(R.string.flight_cn_name_error1);
                return result;
            }else if (chinesename.replace(" ", "").getBytes("GBK").length > 29) {
                result.setErrorMsgId(R.string.flight_cn_name_error1);
                return result;
            }
        } catch (UnsupportedEncodingException e) {
            // If GBK is not supported, the length checks are skipped and the name is accepted.
            e.printStackTrace();
        }
        // Only this path sets FinalNameType CN; English results leave it unset.
        result.setFinalNameType(PersonVeryResult.FinalNameType.CN);
        result.setValid(true);
        result.setErrorMsgId(-1);
        return result;
    }
}
