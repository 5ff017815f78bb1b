package ctrip.sender.flight.common.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.model.FlightInlandGradeInformationModel;
import ctrip.foundation.util.StringUtil;

/**
 * The cabin grade of a fare as shown: the grade name and the class (e.g. "经济舱", "Y舱").
 */
public class FlightInlandGradeViewModel extends ViewModel {
    private static final String[] GRADE_NAMES = {"经济舱", "公务舱", "头等舱"};

    public String flightNo = "";
    public String classGradeForDisplay = "";
    public String displayClass4Display = "";

    /**
     * spaceInfo may rename the grades: "|"-separated "grade:name" pairs (e.g. "1:商务舱"); a grade
     * it does not name keeps its usual name.
     */
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel, String spaceInfo) {
        if (serviceModel instanceof FlightInlandGradeInformationModel) {
            FlightInlandGradeInformationModel grade = (FlightInlandGradeInformationModel) serviceModel;
            flightNo = grade.flightNo;
            classGradeForDisplay = grade.classGrade >= 0 && grade.classGrade < GRADE_NAMES.length ? GRADE_NAMES[grade.classGrade] : "";
            if (!StringUtil.isEmpty(spaceInfo)) {
                for (String pair : spaceInfo.split("\\|")) {
                    String[] f = pair.split(":");
                    if (f.length == 2 && StringUtil.toInt(f[0]) == grade.classGrade && f[0].trim().length() > 0) {
                        classGradeForDisplay = f[1];
                    }
                }
            }
            displayClass4Display = StringUtil.isEmpty(grade.displayClass) ? "" : grade.displayClass + "舱";
        }
    }
}
