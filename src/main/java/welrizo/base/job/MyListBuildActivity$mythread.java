package welrizo.base.job;

public class MyListBuildActivity$mythread extends Thread {
	final MyListBuildActivity activity;

	public MyListBuildActivity$mythread(MyListBuildActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public void run() {
		 activity.hRefresh.obtainMessage(5, 0, 0).sendToTarget();
		activity.adapter = activity.buildAdapter();
		if(activity.adapter!=null)activity.hRefresh.sendEmptyMessage(0);
	}
}
