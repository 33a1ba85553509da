/*
 * Checks the FAQ list opened from the More screen: it has eight questions, all closed at first,
 * and a tap on a question row toggles that row's answer so that at most one is open. assertOpen
 * reads three signs of an open row together: the answer's visibility, the drawable on the expand
 * or collapse button and the row's background color. tap idles the main looper after each click so
 * that the list's rebinding has run before the next check.
 */
package com.business.myrtlebeachheatingair;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 2000dp tall screen lets the list lay out all eight rows as children, so getChildAt(i) is
 * question i.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FaqTest {

	@Test
	public void tappingAQuestionShowsItsAnswerAloneAndTappingAgainHidesIt() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		FAQActivity faq = Screens.open(more, R.id.FAQIV, FAQActivity.class);
		ListView list = (ListView) faq.findViewById(R.id.lst_faq);
		assertEquals(8, list.getChildCount());
		assertEquals("Do you charge a diagnostic fee?",
				((TextView) list.getChildAt(7).findViewById(R.id.txt_faq_item_question)).getText().toString());
		for (int i = 0; i < 8; i++)
			assertOpen(faq, list.getChildAt(i), false);

		tap(list, 2);
		assertOpen(faq, list.getChildAt(2), true);
		// Binding the rows again, without a tap, keeps the answer open.
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertOpen(faq, list.getChildAt(2), true);
		tap(list, 2);
		assertOpen(faq, list.getChildAt(2), false);
		// Tapping 2 again reopens it. Tapping 5 must then close 2, so only one answer is ever
		// open.
		tap(list, 2);
		tap(list, 5);
		assertOpen(faq, list.getChildAt(5), true);
		assertOpen(faq, list.getChildAt(2), false);
	}

	private static void tap(ListView list, int row) {
		list.getChildAt(row).findViewById(R.id.rel_faq_lst_item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertOpen(FAQActivity faq, View row, boolean open) {
		TextView answer = (TextView) row.findViewById(R.id.txt_faq_item_answer);
		assertEquals(open ? View.VISIBLE : View.GONE, answer.getVisibility());
		assertEquals(open ? R.drawable.collapse_round_btn : R.drawable.add_round_btn,
				shadowOf(row.findViewById(R.id.img_faq_item_exp_col).getBackground()).getCreatedFromResId());
		assertEquals(faq.getResources().getColor(open ? R.color.rel_faq_lst_item_selected : R.color.AppBGColor),
				((ColorDrawable) row.findViewById(R.id.rel_faq_lst_item).getBackground()).getColor());
	}
}
