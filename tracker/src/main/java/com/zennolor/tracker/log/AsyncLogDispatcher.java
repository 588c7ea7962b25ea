/*
 * Moves log calls off the caller's thread. log wraps each message in an entry stamped with the
 * current time and a sequence number and adds it to a shared priority queue. A consumer thread,
 * started when the class loads, takes entries oldest first and passes each to
 * LoggingService.sendLog.
 */
package com.zennolor.tracker.log;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncLogDispatcher {

	/**
	 * Incremented once per entry, so entries created in the same millisecond still get distinct,
	 * rising seq values for the comparator's tie-break.
	 */
	private static final AtomicLong SEQUENCE = new AtomicLong();

	/**
	 * Oldest timestamp first. The 100 is only the initial capacity, so add never blocks.
	 * Equal timestamps keep call order.
	 */
	private static BlockingQueue<LogEntry> queue = new PriorityBlockingQueue<LogEntry>(
			100, new Comparator<LogEntry>() {
				@Override
				public int compare(AsyncLogDispatcher.LogEntry currentOperation,
						AsyncLogDispatcher.LogEntry toOperation) {
					int byTime = Long.compare(currentOperation.timestamp, toOperation.timestamp);
					return byTime != 0 ? byTime : Long.compare(currentOperation.seq, toOperation.seq);
				}
			});

	static {
		// Runs once, the first time the class is used; run loops with no exit, so this one thread
		// serves every later log call.
		Thread uploadThread = new Thread(new QueueConsumer(queue));
		uploadThread.start();
	}

    private static void enqueue(String message,String tag, int level)
	{
		queue.add(new LogEntry(message, tag, level));
	}

	public static void log(int level, String message,String tag)
	{
		enqueue(message, tag,level);
	}

	private static class QueueConsumer implements Runnable 
	{

		private final BlockingQueue<LogEntry> queue;

		public QueueConsumer(BlockingQueue<LogEntry> queue) 
		{
			this.queue = queue;
		}

		@Override
		public void run() 
		{
			while (true) 
			{
				try 
				{
					// take blocks until an entry arrives; an exception from it or from sendLog is
					// printed and the loop goes on to the next entry.
					LogEntry operation = queue.take();
                    LoggingService.sendLog(operation.timestamp,operation.message,operation.tag, operation.level);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

	private static class LogEntry {

		private int level;

		public LogEntry(String message, String tag, int level) 
		{
			this.tag = tag;
			this.message = message;
            this.level = level;
		}

        /**
         * Field initializers run before the constructor body, so timestamp and seq are fixed when
         * the entry is created, not when it is sent.
         */
        public final long timestamp = System.currentTimeMillis();

        public final long seq = SEQUENCE.getAndIncrement();

        public final String tag;

        public final String message;

	}
}
