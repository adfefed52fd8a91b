;; Stand-in for the medley library (Maven Central does not serve it and
;; Debian's package lacks index-by): only the members this project calls.
(ns medley.core)

(defn assoc-some
  "Associates each key with its value when the value is not nil."
  [m & kvs]
  (reduce (fn [acc [k v]] (if (some? v) (assoc acc k v) acc))
          m
          (partition 2 kvs)))

(defn index-by
  "Maps the result of (f x) to x for each x in coll."
  [f coll]
  (into {} (map (juxt f identity)) coll))
