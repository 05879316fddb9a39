package com.TelleVan.TelleVanWithTroyBroussard;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QnAJobsTest {
    @Test
    public void explore() throws Exception {
        Activity home = AppRun.signUpToHome("Ann", "u" + System.nanoTime() + "@example.com", "1234");
        AppRun.pump(500);
        System.out.println("HOME " + home.getClass() + " " + AppRun.texts(home));
        AppRun.clickRow(home, R.id.recycler_home, 0);
        Activity topic = AppRun.awaitNext();
        AppRun.pump(500);
        System.out.println("TOPIC " + topic.getClass() + " " + AppRun.texts(topic));
        AppRun.clickRow(topic, R.id.recycler_course_modules, 0);
        topic.findViewById(R.id.btn_start_continue).performClick();
        Activity lesson = AppRun.awaitNext();
        AppRun.pump(1000);
        AppRun.click(lesson, R.id.rl_qna);
        AppRun.pump(1000);
        System.out.println("QNA " + AppRun.texts(lesson));
    }
}
