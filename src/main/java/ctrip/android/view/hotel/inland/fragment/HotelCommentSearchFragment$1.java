package ctrip.android.view.hotel.inland.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class HotelCommentSearchFragment$1
  implements TextWatcher
{
  final HotelCommentSearchFragment fragment;

  HotelCommentSearchFragment$1(HotelCommentSearchFragment paramHotelCommentSearchFragment)
  {
    this.fragment = paramHotelCommentSearchFragment;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Trimmed, so spaces at either end never start a search.
    String keyword = s.toString().trim();
    if (TextUtils.isEmpty(keyword)) {
      this.fragment.searchDelayHandler.cancelSearch();
      this.fragment.progressBar.setVisibility(4);
      this.fragment.clearButton.setVisibility(4);
      this.fragment.adapter2.reloadHistory();
      // Resetting to the empty string makes the next non-empty keyword always count as new.
      this.fragment.lastKeyword = keyword;
    }
    else
    {
      this.fragment.clearButton.setVisibility(0);

      // Only a change in the trimmed keyword reschedules. Retyping the same word, or adding
      // spaces, starts nothing.
      if (!keyword.equals(this.fragment.lastKeyword))
      {
        int keywordStringLengthNew = keyword.length();
        // Example: "ab" to "abc" gives 3 > 2, so search after 300 ms. "abc" to "ab" gives 2 ≤ 3,
        // so 500 ms.
        int keywordStringLengthOld = this.fragment.lastKeyword == null ? 0 : this.fragment.lastKeyword.length();
        this.fragment.lastKeyword = keyword;
        // Search sooner while the keyword grows than after characters were deleted
        if (keywordStringLengthNew > keywordStringLengthOld)
          this.fragment.searchDelayHandler.scheduleSearch(300L);
        else
          this.fragment.searchDelayHandler.scheduleSearch(500L);
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
