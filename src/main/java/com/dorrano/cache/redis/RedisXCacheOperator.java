/*
 * Stores and reads strings in Redis through one client shared by an eagerly built singleton.
 * putString sets a key. getStrings runs KEYS with a glob, then fetches every match in one MGET.
 * Each JedisException is rethrown as XCacheException with the original as its cause.
 */
package com.dorrano.cache.redis;

import com.dorrano.cache.XCacheInfo;
import com.dorrano.cache.XCacheOperator;
import com.dorrano.cache.exception.XCacheException;

import java.util.HashSet;
import java.util.Set;

import redis.clients.jedis.RedisClient;
import redis.clients.jedis.exceptions.JedisException;

public class RedisXCacheOperator implements XCacheOperator {
	
	private static final RedisXCacheOperator INSTANCE = new RedisXCacheOperator();
	
	/**
	 * The client is built once, when the class initialises, so later changes to redis.host or
	 * redis.port are not seen.
	 */
	private final RedisClient jedis = RedisClient.create(System.getProperty("redis.host", "localhost"), Integer.getInteger("redis.port", 6379));
	
	private RedisXCacheOperator() {
		
	}
	
	public static RedisXCacheOperator getInstance() {
		return INSTANCE;
	}

	@Override
	public void putString(String key, String value, XCacheInfo cacheInfo) throws XCacheException {
		try {
			jedis.set(key, value);
		} catch (JedisException e) {
			throw new XCacheException(e);
		}
	}

	@Override
	public Set<String> getStrings(String pattern, XCacheInfo cacheInfo) throws XCacheException {
		try {
			Set<String> keys = jedis.keys(pattern);
			// MGET needs at least one key, so an empty match returns early.
			if (keys.isEmpty()) {
				return new HashSet<String>();
			}
			return new HashSet<String>(jedis.mget(keys.toArray(new String[keys.size()])));
		} catch (JedisException e) {
			throw new XCacheException(e);
		}
	}

}
