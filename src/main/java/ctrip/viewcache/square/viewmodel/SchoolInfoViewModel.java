package ctrip.viewcache.square.viewmodel;

import ctrip.business.ViewModel;

/**
 * The square's same-school entry; the square cache bean keeps one for the current user's school.
 */
public class SchoolInfoViewModel extends ViewModel {
}
