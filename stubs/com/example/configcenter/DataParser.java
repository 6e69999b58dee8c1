package com.example.configcenter;

import java.util.Map;

/** Stand-in for the host's config centre: turns the raw key-value config of a definition into its data. */
public interface DataParser<T> {
    T parse(Map<String, String> rawData);
}
