/*
 * Runs one task on a background thread: the subclass implements run(arg), its result is stored and
 * a flag marks completion. start(Observer) can also pass the result to an observer from a helper
 * thread that waits for the task to end.
 */
package lib.unat.various;

import java.util.Observer;

public abstract class ATaskThread<INPUT_TYPE,OUTPUT_TYPE> extends Thread{

	public INPUT_TYPE  arg=null;
	public OUTPUT_TYPE result = null;

	boolean isExecuted=false;
	
	public synchronized void setArg(INPUT_TYPE _arg){
		this.arg=_arg;
	}
	
	public synchronized OUTPUT_TYPE getRes(){
		return this.result;
	}
	
	//
	public synchronized int start(final Observer _onHttpRequestFinishObserver) {
		// A thread can start only once, so any later call returns -1.
		if (!this.getState().equals(Thread.State.NEW)){
			return -1;
		}else{
			
			if (_onHttpRequestFinishObserver==null){
				super.start();
			}else{
				final ATaskThread<INPUT_TYPE,OUTPUT_TYPE> thread=this;

				Runnable innerExec = new Runnable() {
					@Override
			         public void run() {
						thread.start();

						try {
							// join(0) waits until the task ends; the observer then gets a null
							// source and the result.
							thread.join(0);  //wait for ever
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						if (_onHttpRequestFinishObserver!=null){
							_onHttpRequestFinishObserver.update(null, getRes());
						}
			         }
			     };
				
			     Thread waitThread = new Thread(innerExec);
			     waitThread.start();
			}
			
			return 0;
		}
	}
	
	
	/**
	 * Waits at most msecPause ms, or without limit for 0; on a repeat call start returns -1, so
	 * this only waits again.
	 */
	public boolean waitForResult(int msecPause) throws InterruptedException{
		if (!isExecuted){
			this.start(null);
			join(msecPause);
		}
		return isExecuted;
	}
	
	public abstract OUTPUT_TYPE run(INPUT_TYPE _args);
	
	
	@Override
	final public void run() {
		super.run();
		result = this.run(arg);
		isExecuted=true;
	}
	
}
