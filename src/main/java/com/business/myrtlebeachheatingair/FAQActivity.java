/*
 * Shows a fixed list of question-and-answer pairs in a ListView. onCreate inflates the layout,
 * turns on the action bar's Up arrow and finds the list view. initValues then creates a FaqAdapter
 * over the activity's list field, fills that list with eight hard-coded FaqType entries and
 * attaches the adapter. The order matters: initViews must run before initValues, because
 * initValues calls setAdapter on the list view that initViews found. The action bar's home item
 * returns to MainActivity.
 */
package com.business.myrtlebeachheatingair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.business.myrtlebeachheatingair.adapters.FaqAdapter;
import com.business.myrtlebeachheatingair.beans.FaqType;

import java.util.ArrayList;

public class FAQActivity extends Activity {

	private ListView mListViewFaq;
	/**
	 * This list is created with the field, so it is never null. The same list object is handed to
	 * the adapter before any entries are added.
	 */
	private ArrayList<FaqType> mFaqDataList = new ArrayList<FaqType>();
	/**
	 * This field is package-private, unlike the private view field above. It is assigned in
	 * initValues.
	 */
	FaqAdapter mFaqAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		setupActionBar();
		// Must run before initValues, which calls methods on mListViewFaq.
		initViews();
		initValues();
	}

	private void initViews() {
		mListViewFaq = (ListView) findViewById(R.id.lst_faq);
	}

	private void initValues() {

		// The adapter receives the list while it is still empty, and the entries are then added to
		// that same object. The notifyDataSetChanged call at the end of this method comes after
		// all the additions. The third argument, true, is passed unchanged to FaqAdapter.
		mFaqAdapter = new FaqAdapter(FAQActivity.this, mFaqDataList,true);
		// Each entry pairs a question with its answer text and an integer. The integers run from 0
		// to 7 in the order the entries are added. Answers mark line breaks with "\n" and bullet
		// points with "•" inside a single string.
		mFaqDataList.add(new FaqType("Why should I purchase a new furnace or air conditioning system?",
				"Many home and business owners don't realize that their old AC or heating system is up to 60 percent less efficient than today’s HVAC equipment. In addition, wear and tear or neglected maintenance can also contribute to reduced efficiency. Your Example Climate Services technician may recommend replacement of your HVAC system if: \n \n• You are facing big repair that may not be worth the cost. \n• Your utility bills are continually increasing while your system is becoming less efficient. \n• You are building on to your home or facility, and require a larger AC unit. \n \nWhen you replace your system with Example Climate Services, you’ll enjoy premium, year-round temperature control while saving monthly on utilities. This attractive return on investment may have you wondering why you didn’t replace your system sooner!",0));
		mFaqDataList.add(new FaqType("What do-it-yourself steps can I take to maintain my HVAC unit?",
				"Besides scheduling routine, semi-annual service and changing your filter regularly, there are many things you can do to improve system efficiency and reduce the risk of costly repairs: \n \n• Use blackout blinds and curtains to prevent your home from heating up during daylight hours – especially if you’re at work during the day. \n• Seal all windows and cracks to prevent cool and warm air loss. \n• Trim back plants and shrubs growing around your exterior AC unit. Adequate clearance improves airflow and prevents grass clippings and other debris from clogging the unit. \n \nIf your HVAC system is over 10 years old, it is time to consider replacement. New, high-efficiency systems deliver significant monthly savings, and your comfort and utility budget could benefit from new, energy-efficient equipment.",1));
		mFaqDataList.add(new FaqType("How often should I change my furnace filter?",
				"Regular filter replacement ensures that your system operates at peak efficiency, allowing residents to enjoy clean, circulating air that is free of dust, dirt and allergens. If your filter is not disposable, it should be carefully cleaned every one to two months. Cheap disposable filters should be changed every one to two months, and premium filters should be changed every one to three months. As a helpful reminder, mark all required filter changes on your calendar.",2));
		mFaqDataList.add(new FaqType("What does my HVAC maintenance visit include?",
				"During your heating and cooling inspection, Example Climate Services technicians perform the following comprehensive services: \n• Check thermostat operation \n• Clear condensation drains \n• Clean condensing coils \n• Examine electrical components \n• Check temperatures \n• Lubricate moving parts \n• Check motors & compressor amperage \n• Ensure overall system operation \n• Check for proper refrigerant charge",3));
		mFaqDataList.add(new FaqType("How often should I have my heating & cooling systems serviced?",
				"Example Climate Services recommends servicing your HVAC equipment twice per year to ensure that systems are performing safely and efficiently. Neglected systems require more repairs, and airflow may be restricted due to dirt and debris buildup. Proper HVAC maintenance improves the lifespan and energy efficiency of your equipment.",4));
		mFaqDataList.add(new FaqType("How can I protect my heating & cooling investment?",
				"The best way to ensure long-term performance of your HVAC system is to schedule regular inspections. Example Climate Services Preferred Customer memberships save you 20 percent or more on equipment maintenance, and include annual inspections of your air conditioning and heating systems. Preferred Customer members also enjoy 10 percent savings on future parts and repairs, and are moved to the front of the queue when scheduling repairs and service.",5));
		mFaqDataList.add(new FaqType("Do you offer equipment financing?",
				"Yes! We understand that heating and cooling purchases are not always convenient, so we have partnered with Wells Fargo Retail Services to provide flexible payment plans at 0% interest and complete HVAC systems starting at only $95/month, installed! To apply for financing, click here. To learn more about our SC HVAC financing programs, call 555.010.0199 today! Rest assured: your Example Climate Services investment will improve your home’s value and bring years of trouble-free indoor comfort!",6));
		// This is the last entry. To keep the integer sequence unbroken, a new entry appended
		// after it would take 8.
		mFaqDataList.add(new FaqType("Do you charge a diagnostic fee?",
				"We charge a $69 diagnostic fee. This fee covers many quick fixes that do not require additional parts, refrigerant, etc. If your technician needs to order a part or conduct a more major repair, he/she will provide you with a detailed estimate for you to review and approve before work begins.",7));

		mListViewFaq.setAdapter(mFaqAdapter);
		// Tells the adapter, after it has been attached, that its data changed, so the list view
		// redraws from the list's current contents.
		mFaqAdapter.notifyDataSetChanged();

	}

	private void setupActionBar() {
		// Turns on the Up arrow. onOptionsItemSelected below matches only R.id.action_home, so an
		// Up click, which arrives as android.R.id.home, goes to the superclass in the default
		// branch.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval;
		// Returning true consumes the home item. Other ids keep the superclass's handling.
		switch (item.getItemId()) {
		case R.id.action_home:
			goToHomeScreen();
			retval = true;
			break;
		default:
			retval = super.onOptionsItemSelected(item);
		}

		return retval;
	}

	private void goToHomeScreen() {
		Intent homeIntent = new Intent(this, MainActivity.class);
		// With CLEAR_TOP, an existing MainActivity in the task is brought forward, and the screens
		// above it, this one included, are finished.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}

}
