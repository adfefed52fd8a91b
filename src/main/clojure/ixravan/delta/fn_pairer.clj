;; Pairs the functions of two versions of a file by name.
(ns ixravan.delta.fn-pairer)

(defn pair-fns
  "Gives [old-fn new-fn] for each function: an added function has nil as its old side, a removed
   one nil as its new side. Old functions keep their order, added ones follow."
  [old-fns new-fns]
  (let [new-by-name (into {} (map (juxt :name identity)) new-fns)
        old-names (set (map :name old-fns))]
    (concat (map (fn [f] [f (new-by-name (:name f))]) old-fns)
            (->> new-fns (remove (comp old-names :name)) (map (fn [f] [nil f]))))))
