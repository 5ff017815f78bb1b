/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number, one for
 * BasicCoordinateTypeEnum and one for RecommendProductViewModel.CategoryType. Each array is as
 * long as its enum's list of values and starts as all zeros. The static block then writes 1, 2,
 * and so on for the listed constants, so reading a table at a constant's ordinal gives its case
 * number, or 0 for a constant that is not listed.
 */
package ctrip.android.view.hotel.inland;

import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;

// lookup tables for switches over enums
class HotelOrderDetailSwitchMaps {

	/**
	 * GD maps to 1 and GG to 2. For example, if GD had ordinal 3, index 3 would hold 1, and every
	 * other index would hold 0.
	 */
	static final /*synthetic*/int[] $SwitchMap$ctrip$business$enumclass$BasicCoordinateTypeEnum = new int[BasicCoordinateTypeEnum.values().length];
	static final /*synthetic*/int[] $SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType;

	static {
		// Each write sits in its own try block. A constant missing from the enum at run time
		// throws NoSuchFieldError, which is caught, leaving that slot 0 while the remaining writes
		// still happen.
		try {
			$SwitchMap$ctrip$business$enumclass$BasicCoordinateTypeEnum[BasicCoordinateTypeEnum.GD.ordinal()] = 1;
		} catch (NoSuchFieldError nsfe) {
		}
		try {
			$SwitchMap$ctrip$business$enumclass$BasicCoordinateTypeEnum[BasicCoordinateTypeEnum.GG.ordinal()] = 2;
		} catch (NoSuchFieldError nsfe) {
		}
		// This array is sized after the first table is filled. The six category constants get 1 to
		// 6 in the order they are listed.
		$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType = new int[RecommendProductViewModel.CategoryType.values().length];
		try {
			$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType[RecommendProductViewModel.CategoryType.CateGroupon.ordinal()] = 1;
		} catch (NoSuchFieldError nsfe) {
		}
		try {
			$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType[RecommendProductViewModel.CategoryType.Ticket.ordinal()] = 2;
		} catch (NoSuchFieldError nsfe) {
		}
		try {
			$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType[RecommendProductViewModel.CategoryType.Ploy.ordinal()] = 3;
		} catch (NoSuchFieldError nsfe) {
		}
		try {
			$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType[RecommendProductViewModel.CategoryType.Car.ordinal()] = 4;
		} catch (NoSuchFieldError nsfe) {
		}
		try {
			$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType[RecommendProductViewModel.CategoryType.HighEndCate.ordinal()] = 5;
		} catch (NoSuchFieldError nsfe) {
		}
		try {
			$SwitchMap$ctrip$viewcache$hotel$viewmodel$RecommendProductViewModel$CategoryType[RecommendProductViewModel.CategoryType.OverseasShopping.ordinal()] = 6;
		} catch (NoSuchFieldError nsfe) {
		}
	}

}
